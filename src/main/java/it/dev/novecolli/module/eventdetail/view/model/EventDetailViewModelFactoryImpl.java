/*
 * Turns an Event into an EventDetailViewModel for the detail screen. create picks the border and
 * top-line resources from the event type and formats the start date through formatDate. When the
 * event has language data, it also stores the title, a shortened analytics title and an HTML page
 * made by filling the placeholders in HTML_CONTENT with the font size, link color and event text.
 * The first image URL, if there is one, becomes the view model's image.
 */
package it.dev.novecolli.module.eventdetail.view.model;

import android.graphics.Color;
import android.text.TextUtils;

import it.dev.novecolli.R;
import it.dev.novecolli.model.ElementLanguage;
import it.dev.novecolli.model.Event;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class EventDetailViewModelFactoryImpl implements EventDetailViewModelFactory {

    /**
     * Page template with three placeholders: ${size} and ${content} appear once each, while
     * ${linkColor} appears four times, so create fills it with replaceAll and the other two with
     * replaceFirst.
     */
    private static final String HTML_CONTENT = "<html>\n" +
            "<head>\n" +
            "    <style type=\"text/css\">\n" +
            "        @font-face {\n" +
            "        font-family: 'Hind';\n" +
            "        src: url('file:///android_asset/fonts/Hind-Light.ttf');\n" +
            "        }\n" +
            "        a:link    { color: ${linkColor}; }  /* unvisited links */\n" +
            "        a:visited { color: ${linkColor}; }  /* visited links   */\n" +
            "        a:hover   { color: ${linkColor}; }  /* user hovers     */\n" +
            "        a:active  { color: ${linkColor}; }  /* active links    */\n" +
            "        iframe {\n" +
            "           display: block;\n" +
            "           max-width:100%;\n" +
            "           margin: 0 auto;\n" +
            "        }        body {\n" +
            "        font-family: 'Hind';\n" +
            "        font-size: ${size};\n" +
            "        background-color: #E9E9E9;\n" +
            "        color: #31313D;\n" +
            "        margin: 0;\n" +
            "        padding: 0;\n" +
            "        border: 0;\n" +
            "        }\n" +
            "    </style>\n" +
            "</head>\n" +
            "<body>   ${content}</body></html>";

    @Override
    public EventDetailViewModel create(Event event, int fontSize, int linkColor) {
        EventDetailViewModel eventViewModel = new EventDetailViewModel();
        // format data
        eventViewModel.setBorderDrawableRes(event.getType() == 2? R.drawable.list_item_event_border : R.drawable.list_item_announcement_border);
        eventViewModel.setTopLineColorRes(event.getType() == 2 ? R.color.novecolli_red : R.color.novecolli_blue);
        // The start date must be non-null, or formatting it throws.
        eventViewModel.setDate(formatDate(event.getStartDate()));
        ElementLanguage elementLanguage = event.getElementLanguage();
        // Without language data the title, analytics title and description stay unset, and only
        // the resources, date and image are filled.
        if (elementLanguage != null) {
            String title = elementLanguage.getHeader();
            // The displayed title keeps its full length and may be null; only the analytics copy
            // is normalized below.
            eventViewModel.setTitle(title);
            // do not let title get more than 40 chars for analytics
            title = TextUtils.isEmpty(title) ? "" : title;
            // Example: a 55-character header becomes its first 40 characters, a 30-character
            // header passes unchanged, and a null or empty header ends as "".
            title = !TextUtils.isEmpty(title) && title.length() > 40 ? title.substring(0, 40) : title;
            eventViewModel.setAnalyticsTitle(title);
            // Color.red, green and blue take the 0–255 channels and drop alpha, so 0xFFFF8800
            // becomes "rgb(255, 136, 0)".
            String linkColorHex = String.format(Locale.getDefault(), "rgb(%d, %d, %d)", Color.red(linkColor),
                    Color.green(linkColor), Color.blue(linkColor));
            String fontSizeValue = fontSize + "px";
            // The content is filled last, so placeholder text inside the event text is not
            // replaced. quoteReplacement makes any $ or \ in that text literal rather than a group
            // reference, and getText must be non-null because quoteReplacement cannot take null.
            String htmlContent = HTML_CONTENT.replaceFirst("\\$\\{size\\}", fontSizeValue).replaceAll("\\$\\{linkColor\\}", linkColorHex)
                    .replaceFirst("\\$\\{content\\}", Matcher.quoteReplacement(elementLanguage.getText()));
            eventViewModel.setDescription(htmlContent);
        }
        List<String> imagesUrl = event.getImageUrls();
        // Only the first URL is used; a null or empty list leaves the image URL unset.
        if (imagesUrl != null && !imagesUrl.isEmpty()) {
            eventViewModel.setImageUrl(imagesUrl.get(0));
        }
        return eventViewModel;
    }

    /**
     * Builds "day Month year" in the default locale: a day of 5 gives 05, and a month formatted as
     * marzo is shown as Marzo. New formatter instances on each call mean no SimpleDateFormat state
     * is shared between calls.
     */
    private String formatDate(Date date) {
        DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        DateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

        String formattedDay = dayFormat.format(date);
        String formattedMonth = monthFormat.format(date);
        String formattedYear = yearFormat.format(date);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(formattedMonth);
        // Only the first character is upper-cased, because locales such as Italian give month
        // names in lower case; the rest of the name stays as formatted.
        char firstLetter = Character.toUpperCase(stringBuilder.charAt(0));
        stringBuilder.setCharAt(0, firstLetter);
        formattedMonth = stringBuilder.toString();
        return formattedDay + " " + formattedMonth + " " + formattedYear;
    }

}
