/*
 * Hosts a countdown fragment for a LiveItem that is passed in the launching intent. Two factory
 * methods build that intent, and the universal-link variant also adds a flag that
 * onSupportNavigateUp reads. onCreate injects dependencies, ends any current cast session when
 * casting is enabled, and then adds the fragment. Up navigation either opens the share navigation
 * target through the injected navigator or acts as back.
 */
package com.lannovo.live.livetv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.cast.framework.CastContext;

import page.PageItem;

import com.lannovo.ui.cast.CastActivityDelegate;
import com.lannovo.ui.component.CastProvider;

import javax.inject.Inject;

import live.R;

import injection.ApplicationComponentProvider;

import live.LiveItem;
import model.ResourceProvider;

import share.ShareableItem;

import account.AccountOrigin;

public class LiveCountdownActivity extends AppCompatActivity {

  private static final String EXTRA_ITEM = "LiveCountdownActivity.extras.Item";



  @Inject
  AccountOrigin navigator;

  @Inject
  CastProvider uiComponent;

  private CastActivityDelegate castHelper;


  public static Intent newIntent(Context ctx, LiveItem liveItem) {
    Intent intent = new Intent(ctx, LiveCountdownActivity.class);
    intent.putExtra(EXTRA_ITEM, liveItem);
    return intent;
  }

  public static Intent newUniversalLinkIntent(Context context, LiveItem liveItem) {
    Intent intent = new Intent(context, LiveCountdownActivity.class);
    intent.putExtra(EXTRA_ITEM, liveItem);
    intent.putExtra("IS_FROM_UNIVERSAL_LINK", true);
    return intent;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ApplicationComponentProvider applicationComponentProvider = (ApplicationComponentProvider) getApplication();
    // Injection must come before the cast delegate is built, because the delegate is given the
    // injected uiComponent.
    applicationComponentProvider.getApplicationComponent().inject(this);
    castHelper = new CastActivityDelegate(this, uiComponent);
    // Ending the session with false leaves any playing content on the receiver running.
    if (castHelper.isCastEnabled())
      CastContext.getSharedInstance(this).getSessionManager().endCurrentSession(false);


    setContentView(R.layout.activity_fragment_container);

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

    // After recreation the FragmentManager restores the existing fragment, so the fragment is
    // created and added only on the first launch.
    if (fragment == null) {
      LiveItem item = getIntent().getParcelableExtra(EXTRA_ITEM);
      fragment = countdown.LiveCountdownFragment.newInstance(item);
      fragmentManager.beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }


  @Override public boolean onSupportNavigateUp() {
    // Only the presence of the extra is checked, not its boolean value.
    if (getIntent().hasExtra("IS_FROM_UNIVERSAL_LINK")) {
      PageItem parent = new ShareableItem(new ResourceProvider(getResources()));
      Intent intent = navigator.buildIntent(this, parent.getNavigationTarget());
      // If the navigator returns no intent, nothing happens and the activity stays open, but the
      // event is still reported as handled.
      if (intent != null) {
        startActivity(intent);
        finish();
      }
    } else {
      super.onBackPressed();
    }
    return true;
  }

}
