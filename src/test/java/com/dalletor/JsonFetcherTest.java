/*
 * Calls JsonFetcher.fetchJson through QuizServer, started as proxy, for the list (id "0") and for
 * one day (id "15031507"), and checks a field of the first parsed object in each. After the server
 * stops, the same list call must return null instead of throwing.
 */
package com.dalletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class JsonFetcherTest {
    @Test
    public void postsTheIdAndParsesTheReplyOrGivesNullWhenTheFetchFails() throws Exception {
        QuizServer server = QuizServer.startAsProxy();
        JSONArray page = JsonFetcher.fetchJson("http://quiz.invalid/list", "0");
        assertEquals("15031500", page.getJSONObject(0).getString("Question_Id"));
        JSONArray day = JsonFetcher.fetchJson("http://quiz.invalid/day", "15031507");
        assertEquals("Which gas do plants absorb from the air?", day.getJSONObject(0).getString("Question"));
        server.stop();
        assertNull(JsonFetcher.fetchJson("http://quiz.invalid/list", "0"));
    }
}
