/*
 * Round-trips element trees through DataHelper's store, refresh and read. The shape of each tree
 * is compared in a compact bracket notation. The tests also check that favorite and download times
 * follow an element by its hash when the content changes.
 */
package com.fenrozo.battle.model.db;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.Element;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The element tree goes through DataHelper into MapsDataSourceImpl's flat table and back. */
@RunWith(RobolectricTestRunner.class)
public class MapsDataSourceImplTest {

    /** Stores a tree given as e.g. "1(2(3),4)": hash, then its children in brackets; "5()" is an empty group. */
    private static List<Element> store(String tree) {
        // For example, in "1(2(3),4)" the first pass turns the leaves 3 and 4 into {"hash":3} and
        // {"hash":4}; its lookahead skips numbers followed by a digit or a bracket. The second
        // pass turns "1(" and "2(" into objects that open an elements array, and each ")" becomes
        // "]}". "5()" becomes an object with an empty elements array.
        String json = tree.replaceAll("(\\d+)(?![\\d(])", "{\"hash\":$1}")
                .replaceAll("(\\d+)\\(", "{\"hash\":$1,\"elements\":[").replace(")", "]}");
        Content content = new Gson().fromJson("{\"title\":\"T\",\"elements\":[" + json + "]}", Content.class);
        DataHelper data = dataHelper();
        // Stores the content, then refreshes so it is reloaded, and returns the first list the
        // elements stream emits.
        return onIo(() -> {
            data.storeContent(content).blockingAwait();
            data.refreshContent().blockingAwait();
            return data.getElements().blockingFirst();
        });
    }

    private static String shape(List<Element> elements) {
        StringBuilder out = new StringBuilder();
        for (Element element : elements) {
            out.append(out.length() > 0 ? "," : "").append(element.getHash());
            // A null child list marks a leaf and an empty list prints "()", so the notation
            // round-trips both cases.
            if (element.getElements() != null) out.append('(').append(shape(element.getElements())).append(')');
        }
        return out.toString();
    }

    /**
     * Searches depth first by hash and returns the favorite time, then the download time, or null
     * when the hash is absent.
     */
    private static long[] times(List<Element> elements, int hash) {
        for (Element element : elements) {
            if (element.getHash() == hash) return new long[]{element.getFavoriteTime(), element.getDownloadTime()};
            long[] inside = element.getElements() == null ? null : times(element.getElements(), hash);
            if (inside != null) return inside;
        }
        return null;
    }

    @Test
    public void storedTree_comesBackWithNestedGroupsLeavesAndEmptyGroups() {
        String tree = "1(2(3(4),5),6(),7),8(),9";
        assertEquals(tree, shape(store(tree)));
    }

    @Test
    public void newContent_keepsFavoriteAndDownloadTimes() {
        store("1(2(3),4),5");
        DataHelper data = dataHelper();
        onIo(() -> data.setFavorite(3, true).blockingGet());
        // toSingleDefault turns the completion into a value, so onIo can block on it.
        onIo(() -> data.markDownloaded(5).toSingleDefault(0).blockingGet());
        long favorite = onIo(() -> data.getFavoriteElements().blockingFirst()).get(0).getFavoriteTime();
        long download = onIo(() -> data.getDownloadedElements().blockingFirst()).get(0).getDownloadTime();

        // Element 3 moves from under 2 to under 6 and element 5 moves to the front; each keeps its
        // time, and element 4 has none.
        List<Element> refreshed = store("5,6(3),1(4)");
        assertEquals("5,6(3),1(4)", shape(refreshed));
        assertArrayEquals(new long[]{favorite, 0}, times(refreshed, 3));
        assertArrayEquals(new long[]{0, download}, times(refreshed, 5));
        assertArrayEquals(new long[]{0, 0}, times(refreshed, 4));
    }

    @Test
    public void smallerContent_leavesNoStaleIndexEntries() {
        store("1,2,3");
        store("4");
        DataHelper data = dataHelper();
        // 3 was at position 2 of the old content; the new one has a single element.
        onIo(() -> data.markDownloaded(3).toSingleDefault(0).blockingGet());
    }
}
