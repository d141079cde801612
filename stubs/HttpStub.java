/*
 * Stand-in HTTP server for the project's HTTP peers (file downloads with Range, the EPG and SNS
 * portals, the hicloud SDK endpoints, the clock). It is not the real servers: each route answers
 * in the format the project's parsers read, from what the request asks. Every address is on this
 * machine. Start: java -cp target/classes:$(cat target/cp.txt) stubs.HttpStub [port]
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpStub {

	/** Starts the server on 127.0.0.1 at the given port (0: any free port) with every route. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// each part registers its own routes here
		FileRoutes.register(server);
		HicloudAccountRoutes.register(server);
		HicloudRoutes.register(server);
		HicloudMoreRoutes.register(server);
		EpgRoutes.register(server);
		UpdateRoutes.register(server);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/** Base address of a started server, such as http://127.0.0.1:8080 */
	public static String base(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.http.port", 8080);
		HttpServer server = start(port);
		System.out.println("HTTP stand-in on " + base(server));
	}
}
