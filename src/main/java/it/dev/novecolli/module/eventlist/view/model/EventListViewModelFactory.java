/*
 * Builds an EventListViewModel from a filter and a list of events. It stores the filter, sets the
 * events menu title and turns each event, in order, into one item view model. Each item carries
 * the event's id, its formatted start date, its first image, its header title, and a border colour
 * and announcement flag chosen by type. A null event list yields a model with no items.
 */
package it.dev.novecolli.module.eventlist.view.model;

import it.dev.novecolli.R;
import it.dev.novecolli.model.ElementLanguage;
import it.dev.novecolli.model.Event;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventListViewModelFactory implements IEventListViewModelFactory {

    @Override
    public EventListViewModel create(int filter, List<Event> events) {
        final EventListViewModel model = new EventListViewModel();
        model.setFilter(filter);
        model.setTitleRes(R.string.menu_events);

        // A null list is handled like an empty one, so hasEvents on the result returns false.
        if (events != null) {
            for (final Event event : events) {
                final ElementLanguage elementLanguage = event.getElementLanguage();
                final EventListItemViewModel itemViewModel = new EventListItemViewModel();
                itemViewModel.setId(event.getId());
                itemViewModel.setDate(formatDate(event.getStartDate()));

                List<String> imageUrls = event.getImageUrls();
                // Only the first image URL is used; with a null or empty list the item keeps its
                // default image URL.
                if ((imageUrls != null) && (imageUrls.size() >= 1)) {
                    itemViewModel.setImageUrl(imageUrls.get(0));
                }
                itemViewModel.setTitle(elementLanguage.getHeader());
                // Type 1 gets the blue border and the announcement flag; any other type gets red
                // and no announcement.
                itemViewModel.setBorderColor(event.getType() == 1
                        ? R.color.novecolli_blue
                        : R.color.novecolli_red);
                itemViewModel.setShowAnnouncement(event.getType() == 1);

                model.addItemViewModel(itemViewModel);
            }
        }

        return model;
    }

    /**
     * Joins a two-digit day, the full month name and a four-digit year in the default locale,
     * separated by spaces; for the fifth of March the string starts "05 March ".
     */
    private String formatDate(Date date) {
        DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        DateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

        String day = dayFormat.format(date);
        String month = monthFormat.format(date);
        String year = yearFormat.format(date);

        StringBuilder monthBuilder = new StringBuilder();
        monthBuilder.append(month);
        // Upper-cases only the first character, since locales such as Italian format month names
        // in lower case.
        monthBuilder.setCharAt(0, Character.toUpperCase(monthBuilder.charAt(0)));

        return day + " " + monthBuilder.toString() + " " + year;
    }
}
