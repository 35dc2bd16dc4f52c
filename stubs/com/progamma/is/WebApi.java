// Stand-in for the com.progamma runtime's web API call object (not the vendor's code): the
// request parameters and the response a document writes.
package com.progamma.is;

import com.progamma.IDMap;

public class WebApi {
	public IDMap Parameters = new IDMap();
	public int StatusCode;
	public String Content, ContentType;

	public void WriteResponse(int statusCode, String content, String contentType) {
		StatusCode = statusCode;
		Content = content;
		ContentType = contentType;
	}
}
