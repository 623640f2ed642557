/*
 * Stand-in for the RSS feed's web server, on the test class path only: serves the files of a
 * folder (stubs/, with the sample feed stubs/feed.xml) over HTTP on localhost:8080 with the
 * JDK's com.sun.net.httpserver. Each request reads its file anew; a missing file gets a 404.
 */
package com.talribex.online;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FeedServer
{
	public static HttpServer start(final Path folder) throws IOException
	{
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);

		server.createContext("/", exchange -> {
			final Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();

			try(OutputStream out = exchange.getResponseBody())
			{
				if(file.startsWith(folder) && Files.isRegularFile(file))
				{
					final byte[] body = Files.readAllBytes(file);

					exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					out.write(body);
				}
				else
				{
					exchange.sendResponseHeaders(404, -1);
				}
			}
		});
		server.start();

		return(server);
	}
}
