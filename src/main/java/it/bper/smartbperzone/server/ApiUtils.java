/*
 * Turns parallel key and value arrays into a JSON string for request bodies by pairing entries by
 * index in a HashMap and wrapping the map in an org.json JSONObject.
 */
package it.bper.smartbperzone.server;

import java.util.HashMap;

import org.json.JSONObject;

class ApiUtils {
    static String getRawBodyAsString(String [] keys, Object[] values){
        return getRawBody(keys,values).toString();
    }
    private static JSONObject getRawBody(String [] keys, Object[] values){
        // Mismatched lengths throw before any map is built; a repeated key keeps only its last
        // value.
        if(keys.length!=values.length)
            throw new IllegalArgumentException("key length or values length are different");

        HashMap<String, Object> map = new HashMap<>(keys.length);
        for(int i=0; i<keys.length; i++){
            map.put(keys[i], values[i]);
        }

        return getRawBody(map);
    }

    private static JSONObject getRawBody(HashMap<String, Object> map){
        return new JSONObject(map);
    }
}
