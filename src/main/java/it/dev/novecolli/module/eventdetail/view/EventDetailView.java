/*
 * Detail screen contract: renders a view model, takes back presses, and is looked up by TAG.
 */
package it.dev.novecolli.module.eventdetail.view;

import it.dev.novecolli.app.OnBackPressedListener;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModel;

public interface EventDetailView extends OnBackPressedListener {

    String TAG = EventDetailView.class.getSimpleName();

    void renderViewModel(EventDetailViewModel viewModel);
}
