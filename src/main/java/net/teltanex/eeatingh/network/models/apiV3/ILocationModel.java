/*
 * Contract for a location list entry: id, name, city flag and divider flag.
 */
package net.teltanex.eeatingh.network.models.apiV3;

public interface ILocationModel {
    String getId();

    String getName();

    boolean isCity();

    boolean needDivider();
}
