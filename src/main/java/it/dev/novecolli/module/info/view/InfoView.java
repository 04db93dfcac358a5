/*
 * Contract for a screen that draws an info view model; TAG is the key the presenter uses to look
 * it up.
 */
package it.dev.novecolli.module.info.view;

import it.dev.novecolli.module.info.view.model.InfoViewModel;

public interface InfoView {

    String TAG = InfoView.class.getSimpleName();

    void renderViewModel(InfoViewModel viewModel);
}
