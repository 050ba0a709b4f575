/*
 * Adds a boxed timestamp, null until set, to GeneralResponse's error fields.
 */
package net.teltanex.eeatingh.network.models.other;

public class Signature extends GeneralResponse {

	public Long timestamp;
	
}
