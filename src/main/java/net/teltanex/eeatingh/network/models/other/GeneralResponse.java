package net.teltanex.eeatingh.network.models.other;

import java.util.ArrayList;

/**
 * An empty errors list counts as no error; the code field is not consulted, so a nonzero code with
 * no errors still gives false.
 */
public class GeneralResponse implements IResponse{
	
private static final long serialVersionUID = -5042355381362633689L;

	public int code;

	public ArrayList<String> errors;
	
	@Override
	public String toString() {
		return "GeneralResponse [errors=" + errors + ", code=" + code + "]";
	}//end toString()
	
	@Override
	public boolean hasError(){
		return ((errors != null && errors.size() > 0));
	}//end hasError()

	@Override
	public int getErrorCode() {
		return code;
	}//end getErrorCode()

	@Override
	public boolean hasTokenError() {
		// 10 and 11: invalid or expired token
		return code == 10 || 
				code == 11;
	}//end hasTokenError()
	
	@Override
	public boolean hasSignatureError() {
		// 8: invalid signature
		return code == 8;
	}//end hasSignatureError()

	@Override
	public boolean hasSessionError() {
		// Union of the codes in hasTokenError and hasSignatureError; keep the three in step when
		// either changes.
		return code == 8 ||
				code == 10 || 
				code == 11;
	}//end hasSessionError()
}//end GeneralResponse
