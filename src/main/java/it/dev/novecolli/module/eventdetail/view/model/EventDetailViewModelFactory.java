/*
 * Builds an event detail view model from an event, font size and link color.
 */
package it.dev.novecolli.module.eventdetail.view.model;

import it.dev.novecolli.model.Event;

public interface EventDetailViewModelFactory {

    EventDetailViewModel create(Event event, int fontSize, int linkColor);

}
