/*
 * Generic response wrapper: a success flag plus an untyped key-to-value map.
 */
package net.teltanex.eeatingh.network.models.order;

import java.util.HashMap;

public class Data {

    public Boolean success;
    public HashMap<String, Object> data;
}
