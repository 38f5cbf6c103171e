package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the news screen that Settings opens, fed by the stub news server through the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class AdsNewsTest {

	private Path newsFile;
	private NewsServer server;

	@Before
	public void startNewsServer() throws Exception {
		newsFile = Files.createTempFile("ads_news", ".txt");
		server = new NewsServer(newsFile, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopNewsServer() throws Exception {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
		Files.deleteIfExists(newsFile);
	}

	/** The intent that Settings starts for the news screen. */
	private static Intent newsIntent() {
		Activity settings = Screens.open(Screens.mainMenu(), R.id.Settings_Selector);
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void showsServedNewsLineByLineWithLinksAndBackCloses() throws Exception {
		Files.write(newsFile, "New stun effects\nSee www.example.com today\n".getBytes(StandardCharsets.UTF_8));
		Activity news = Screens.start(newsIntent());
		assertEquals(1, server.requests());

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
		Files.delete(newsFile);
		Activity news = Screens.start(newsIntent());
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
