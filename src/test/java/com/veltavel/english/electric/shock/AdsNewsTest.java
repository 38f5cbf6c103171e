/*
 * Drives the news screen against the local NewsServer instead of the network. Before each test a
 * temp news file is served, and a default ProxySelector routes every JVM connection to that server
 * and records the thread that asked. The screen's intent is taken from what Settings starts on
 * opening. awaitFetch polls the main looper until the fetched text replaces the layout text or the
 * screen finishes. After each test the previous selector is put back, the server is stopped and
 * the file is removed.
 */
package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news screen that Settings opens, fed by the stub news server as the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public class AdsNewsTest {

	private Path newsFile;
	private NewsServer server;
	private ProxySelector systemProxies;
	/**
	 * This is volatile because it is written on the fetch thread and read on the test thread.
	 */
	private volatile Thread fetchThread;

	@Before
	public void startNewsServer() throws Exception {
		newsFile = Files.createTempFile("ads_news", ".txt");
		// Port 0 lets the server pick a free port, which is read back through port() to build the
		// proxy.
		server = new NewsServer(newsFile, 0);
		final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
		systemProxies = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// This runs on whichever thread opens the connection, so a test can check that the
				// fetch was not on the main thread.
				fetchThread = Thread.currentThread();
				return Collections.singletonList(proxy);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	@After
	public void stopNewsServer() throws Exception {
		// The JVM-wide selector is restored first, so that later tests do not route traffic to a
		// stopped server.
		ProxySelector.setDefault(systemProxies);
		server.stop();
		Files.deleteIfExists(newsFile);
	}

	/** The intent that Settings starts for the news screen. */
	private static Intent newsIntent() {
		Activity settings = Screens.open(Screens.mainMenu(), R.id.Settings_Selector);
		return shadowOf(settings).getNextStartedActivity();
	}

	/** Waits for the fetch that the screen runs on its own thread, then runs what it posts back. */
	private static void awaitFetch(Activity news) throws InterruptedException {
		TextView text = (TextView) news.findViewById(R.id.News_text);
		CharSequence layoutText = text.getText();
		// The comparison is by reference, so any new text object set on the view ends the wait,
		// and so does the screen finishing. After 500 rounds of 10 ms, about five seconds, it
		// gives up without failing and leaves the asserts to report the problem.
		for (int i = 0; i < 500 && text.getText() == layoutText && !news.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsServedNewsLineByLineWithLinksAndBackCloses() throws Exception {
		Files.write(newsFile, "New stun effects\nSee www.example.com today\n".getBytes(StandardCharsets.UTF_8));
		Activity news = Screens.start(newsIntent());
		awaitFetch(news);
		assertEquals(1, server.requests());
		assertNotSame(Looper.getMainLooper().getThread(), fetchThread);

		TextView text = (TextView) news.findViewById(R.id.News_text);
		assertEquals("New stun effects\nSee www.example.com today\n", text.getText().toString());
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("http://www.example.com", links[0].getURL());
		assertFalse(news.isFinishing());

		news.findViewById(R.id.NewsBackButton).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void failedFetchClosesTheScreen() throws Exception {
		// With the file gone the server answers 404, and this test expects that answer to close
		// the screen.
		Files.delete(newsFile);
		Activity news = Screens.start(newsIntent());
		awaitFetch(news);
		assertEquals(1, server.requests());
		assertTrue(news.isFinishing());
	}

	@Test
	public void noNetworkMakesNoRequestAndKeepsTheLayoutText() throws Exception {
		Intent intent = newsIntent();
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity news = Screens.start(intent);
		assertEquals(0, server.requests());
		assertEquals("No news yet.", ((TextView) news.findViewById(R.id.News_text)).getText().toString());
		assertFalse(news.isFinishing());
	}
}
