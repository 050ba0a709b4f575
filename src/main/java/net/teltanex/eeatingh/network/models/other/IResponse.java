/*
 * Serializable reply contract: whether errors exist, the error code, and token, session or
 * signature failure checks.
 */
package net.teltanex.eeatingh.network.models.other;

import java.io.Serializable;

public interface IResponse extends Serializable{
	
	boolean hasError();
	
	int getErrorCode();
	
	boolean hasTokenError();
	
	public boolean hasSessionError();
	
	boolean hasSignatureError();
}//end IResponse
