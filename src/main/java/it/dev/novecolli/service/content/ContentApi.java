package it.dev.novecolli.service.content;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

interface ContentApi {

    String TAG = ContentApi.class.getSimpleName();

    /**
     * Has no trailing path, so the relative path below is resolved from the host.
     */
    String API_URL = "https://www.race-organizer.example";

    /**
     * System property that, when set, replaces API_URL (e.g. with a stub of the website).
     */
    String API_URL_PROPERTY = "novecolli.apiUrl";

    String GET_INFO = "/{locale}/api/getinfo-json";

    /**
     * The {locale} segment is filled with "it-IT" or "en-GB" by the task.
     */
    @GET(GET_INFO)
    Call<ResponseBody> getInfo(@Path("locale") String localeCode);

}
