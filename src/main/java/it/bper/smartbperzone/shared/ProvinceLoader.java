/*
 * Loads the list of provinces from a bundled JSON asset and hands it to a listener. The asset is
 * opened on the calling thread. An AsyncTask then reads, parses, flattens and sorts it on a
 * background thread and delivers the result through onPostExecute. The listener gets null when
 * opening, reading or parsing fails, and a sorted list otherwise.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.os.AsyncTask;

import it.bper.model.server.CityArea;
import it.bper.smartbperzone.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceLoader {

    public interface LoadProvinceListener {
        void onLoadProvinceCompleted(List<CityArea.Province> provinces);
    }

    /**
     * If the asset cannot be opened, the listener is called at once, on the caller's thread, with
     * null. Otherwise the open stream is handed to the task, which closes it after reading.
     */
    public static void loadProvincesFromAsset(Context context, LoadProvinceListener listener) {
        try {
            InputStream inputStream = context.getAssets().open(context.getString(R.string.provinces_json_name));
            new ProvinceLoaderTask(listener, inputStream).execute();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onLoadProvinceCompleted(null);
        }
    }

    private static class ProvinceLoaderTask extends AsyncTask<Void, Void, List<CityArea.Province>> {

        private final LoadProvinceListener listener;
        private final InputStream inputStream;

        ProvinceLoaderTask(LoadProvinceListener listener, InputStream inputStream) {
            this.listener = listener;
            this.inputStream = inputStream;
        }

        /**
         * Expects a top-level object whose "regioni" array holds objects that each have a
         * "province" array. Each province adds its "nome" and "code", and optString gives an empty
         * string for a missing key. Provinces of every region end up in one flat list.
         */
        @Override protected List<CityArea.Province> doInBackground(Void... voids) {
            List<CityArea.Province> provinces = new ArrayList<>();

            try {
                String jsonString = getStringByAsset();
                if (jsonString == null) return null;
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jsonArray = jsonObject.getJSONArray("regioni");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.optJSONObject(i);
                    JSONArray provincesTemp = temp.getJSONArray("province");
                    for (int j = 0; j < provincesTemp.length(); j++) {
                        JSONObject province = provincesTemp.getJSONObject(j);
                        CityArea.Province newProv = new CityArea.Province(province.optString("nome"), province.optString("code"));
                        provinces.add(newProv);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            // Case-sensitive String.compareTo on the name, so for example "Roma" sorts before
            // "ancona".
            Collections.sort(provinces, (o1, o2) -> o1.getName().compareTo(o2.getName()));
            return provinces;
        }

        /**
         * Runs on the main thread, so the listener may update views directly.
         */
        @Override protected void onPostExecute(List<CityArea.Province> provinces) {
            listener.onLoadProvinceCompleted(provinces);
        }

        private String getStringByAsset(){
            if (inputStream == null) return null;

            // Closing the buffered source also closes the asset stream. The whole asset is read
            // into memory before it is decoded as UTF-8.
            try (BufferedSource buffer = Okio.buffer(Okio.source(inputStream))) {
                return buffer.readByteString().string(StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
