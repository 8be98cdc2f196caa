/*
 * Copies six dependencies into the page screen's fields in one static call: event bus, routing,
 * account, dialogs and the two cast helpers. Assignment is plain, so calling it again replaces
 * each one and a null argument leaves that field null.
 */
package com.brivevex.cbcapplication.lannovo;

import com.lannovo.ui.cast.CastQueueManager;
import com.lannovo.ui.component.CastProvider;

import eventbus.EventBus;
import navigation.Router;
import review.DialogHelper;
import zd.AccountApi;

/**
 * Sets PageControllerActivity's package-private injected fields, for the container in another
 * package.
 */
public final class PageControllerActivity_MembersInjector {

  private PageControllerActivity_MembersInjector() {
  }

  public static void injectMembers(PageControllerActivity instance, EventBus eventBus, Router intentFactory,
      AccountApi userSessionManager, DialogHelper dialogHelper, CastQueueManager castChainPlayManager,
      CastProvider castViewProvider) {
    instance.eventBus = eventBus;
    instance.intentFactory = intentFactory;
    instance.userSessionManager = userSessionManager;
    instance.dialogHelper = dialogHelper;
    instance.castChainPlayManager = castChainPlayManager;
    instance.castViewProvider = castViewProvider;
  }
}
