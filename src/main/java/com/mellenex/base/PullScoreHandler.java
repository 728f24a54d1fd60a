/*
 * Turns the score board's XML into ScoreEntry objects by walking the pull parser's events and
 * taking the value attribute of each score start tag; every other element is ignored.
 */
package com.mellenex.base;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the score board's XML (&lt;scores&gt;&lt;score username=".." value=".."/&gt;...&lt;/scores&gt;)
 * into entries, in the server's order.
 */
public class PullScoreHandler
{
    public List<ScoreEntry> parse(InputStream is) throws XmlPullParserException, IOException
    {
        final List<ScoreEntry> entries = new ArrayList<ScoreEntry>();
        final XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        // The loop ends at END_DOCUMENT; a score tag whose value is missing or not a number makes
        // parseFloat throw, so no list is returned.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "score".equals(parser.getName())) {
                entries.add(new ScoreEntry(Float.parseFloat(parser.getAttributeValue(null, "value"))));
            }
        }
        return entries;
    }
}
