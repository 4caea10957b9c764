/*
 * Constructors take a link URI, a list of LinkItem entries and a thumbnail URI; a LinkItem takes a
 * title, text, image URI and extra string.
 */
package app.battery;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class LinkPayload {
	public static class LinkItem {
		public LinkItem(String title, String text, Uri imgUri, String extra) {
		}
	}

	public LinkPayload(Uri uri, List<LinkItem> list, Uri thumbnailUri) {
		if (list == null) {
			Collections.emptyList();
		}
	}
}
