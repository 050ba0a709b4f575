/*
 * Static helpers that turn JSON strings or streams into objects of a given class, and objects back
 * into JSON. All of them go through one Gson held in a lazily created private singleton. Each
 * method builds that singleton on first call, so no setup call is needed.
 */
package net.teltanex.eeatingh.network.utils;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonUtil {

	private static JsonUtil instance;
	
	private Gson gson = null;
	
	private JsonUtil(){
		gson = new Gson();
	}
	
	public static <T extends Object> T jsonToObject(String jsonData, Class<T> typeOfT) throws Exception{
		
		if(instance == null)
			instance = new JsonUtil();
		
		return instance.gson.fromJson(jsonData, typeOfT);
	}//end jsonToObject()
	
	public static <T extends Object> T jsonToObject(InputStream inputStream, Class<T> typeOfT) throws Exception{
		
		if(instance == null)
			instance = new JsonUtil();

		// Uses the platform default charset and never closes the reader, so the caller still owns
		// and must close the stream.
		return instance.gson.fromJson(new InputStreamReader(inputStream), typeOfT);
    }//end jsonToObject()
	
	
	public static <T extends Object> String objectToJson(Object object, Class<T> typeOfT) throws Exception{
		
		if(instance == null)
			instance = new JsonUtil();

		return instance.gson.toJson(object, typeOfT);
    }//end objectToJson()
}//end JsonUtil
