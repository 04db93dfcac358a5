/*
 * Holds what an event list screen shows: a filter value, a title resource id and the item view
 * models. The item list starts empty, grows through addItemViewModel and can be swapped whole by
 * setItemViewModels.
 */
package it.dev.novecolli.module.eventlist.view.model;

import java.util.ArrayList;
import java.util.List;

public class EventListViewModel {

    private int filter;
    private int titleRes;
    private List<EventListItemViewModel> itemViewModels = new ArrayList<>();

    public EventListViewModel() {
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * True once at least one item has been added or set; false for a freshly built model.
     */
    public boolean hasEvents() {
        return !itemViewModels.isEmpty();
    }

    public List<EventListItemViewModel> getItemViewModels() {
        return itemViewModels;
    }

    public void addItemViewModel(EventListItemViewModel itemViewModel) {
        this.itemViewModels.add(itemViewModel);
    }

    public void setItemViewModels(List<EventListItemViewModel> itemViewModels) {
        this.itemViewModels = itemViewModels;
    }
}
