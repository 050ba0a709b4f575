/*
 * Factory returning a fresh WSClient, typed as WSInterface, on each build call; no instance is
 * cached.
 */
package net.teltanex.eeatingh.network.builder;

import android.content.Context;

import net.teltanex.eeatingh.network.client.WSClient;
import net.teltanex.eeatingh.network.wsinterface.WSInterface;

public class WSBuilder {
  private static final boolean USE_SIMULATOR = false;

  public static final WSInterface build(final Context context) {
    return new WSClient(context);
  }
}
