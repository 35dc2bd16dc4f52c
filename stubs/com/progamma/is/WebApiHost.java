// Stand-in for the web runtime host (not the vendor's code): serves HTTP on 127.0.0.1 and does
// the host's part of a web API call /<Document>/<Method>?name=value... on a new application
// object per call.
package com.progamma.is;

import com.progamma.IDAnnotation;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class WebApiHost {
	public static final String APP_CLASS = "ElsaVel.MyWebEntryPoint";

	public static void main(String[] args) throws Exception {
		String port = System.getenv("ELSAVEL_PORT");
		HttpServer s = start(port == null ? 8080 : Integer.parseInt(port));
		System.out.println("Listening on http://127.0.0.1:" + s.getAddress().getPort() + "/");
	}

	public static HttpServer start(int port) throws java.io.IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WebApiHost::handle);
		server.start();
		return server;
	}

	static void handle(HttpExchange ex) throws java.io.IOException {
		String[] answer;
		try {
			answer = call(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
		} catch (Exception e) {
			answer = new String[] { "500", String.valueOf(e), "text/plain" };
		}
		byte[] body = answer[1] == null ? new byte[0] : answer[1].getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", answer[2] == null ? "text/plain" : answer[2]);
		ex.sendResponseHeaders(Integer.parseInt(answer[0]), body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
		ex.close();
	}

	/** Answers { status, content, content type } for one web API call. */
	public static String[] call(String path, String query) throws Exception {
		String[] parts = path.replaceAll("^/+", "").split("/");
		String[] notFound = { "404", "Not found", "text/plain" };
		if (parts.length != 2) return notFound;
		WebEntryPoint app = (WebEntryPoint) Class.forName(APP_CLASS).getConstructor().newInstance();
		if (query != null)
			for (String kv : query.split("&")) {
				if (kv.isEmpty()) continue;
				int i = kv.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
				String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
				app.WebApiObject.Parameters.set_Value(new IDVariant(k), new IDVariant(v));
			}
		IDDocument doc = app.CreateDocument(parts[0]);
		if (doc == null) return notFound;
		doc.getClass().getMethod("Init").invoke(doc);
		DOMDObj md = doc.GetMD();
		if ((md.Services & DOMDObj.SERVICE_WEBAPI) == 0 || !listed(md.WebApiMethods, parts[1])) return notFound;
		Method m = null;
		for (Method c : doc.getClass().getMethods())
			if (c.getName().equals(parts[1]) && java.lang.reflect.Modifier.isStatic(c.getModifiers())) m = c;
		if (m == null) return notFound;
		IDVariant cancel = new IDVariant(0L);
		doc.OnWebAPI(cancel);
		if (cancel.booleanValue())
			return new String[] { String.valueOf(app.WebApiObject.StatusCode), app.WebApiObject.Content, app.WebApiObject.ContentType };
		Parameter[] ps = m.getParameters();
		Object[] args = new Object[ps.length];
		for (int i = 0; i < ps.length; i++) {
			IDAnnotation a = ps[i].getAnnotation(IDAnnotation.class);
			if (a != null) args[i] = app.WebApiObject.Parameters.get_Value(new IDVariant(a.name()));
			else if (IMDBObj.class.isAssignableFrom(ps[i].getType())) args[i] = doc.GetIMDB();
			else args[i] = app;
		}
		m.invoke(null, args);
		IDVariant status = new IDVariant(200L), content = new IDVariant(""), type = new IDVariant("text/plain");
		doc.OnWebAPIResponse(status, content, type);
		return new String[] { status.stringValue(), content.stringValue(), type.stringValue() };
	}

	static boolean listed(String methods, String name) {
		for (String s : methods.split(";"))
			if (s.trim().replaceAll("\\(.*", "").equals(name)) return true;
		return false;
	}
}
