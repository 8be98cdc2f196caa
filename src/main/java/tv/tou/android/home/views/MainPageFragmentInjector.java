package tv.tou.android.home.views;

/**
 * BaseBrowseFragment casts its fragment component to this type to inject MainPageFragment once.
 */
public interface MainPageFragmentInjector {
    void injectMainPageFragment(MainPageFragment mainPageFragment);
}
