/*
 * Loads body definitions from an XML asset into memory and later turns a named definition into a
 * Box2D body. open() parses once, filling a map from body name to fixture list; each fixture holds
 * its FixtureDef and one or more pixel polygons. createBody() converts those polygons to metres
 * and attaches them as fixtures to a new dynamic body. open() must have loaded a name before
 * createBody() is asked for it.
 */
package com.mellenex.manager;

import android.content.Context;
import android.util.Xml;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.debug.Debug;
import org.xmlpull.v1.XmlPullParser;

/**
 * Bodies described in an XML asset:
 * &lt;bodies&gt;&lt;body name=".."&gt;&lt;fixture density=".." friction=".." restitution=".." category="0x.." mask="0x.."&gt;
 * &lt;polygon&gt;x,y x,y ...&lt;/polygon&gt;&lt;/fixture&gt;...&lt;/body&gt;...&lt;/bodies&gt;, vertices in pixels
 * around the sprite's centre, y up.
 */
public class PhysicsEditorShapeLibrary
{
    /**
     * One fixture's material and collision filter together with its polygons; the same FixtureDef
     * is reused for every polygon of the fixture.
     */
    private static class FixtureData
    {
        final FixtureDef def = new FixtureDef();
        final ArrayList<float[]> polygons = new ArrayList<float[]>();
    }

    /**
     * A second body with the same name replaces the first, since put overwrites the key.
     */
    private final HashMap<String, ArrayList<FixtureData>> mBodies = new HashMap<String, ArrayList<FixtureData>>();

    public void open(Context context, String assetPath)
    {
        try {
            final InputStream is = context.getAssets().open(assetPath);
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            ArrayList<FixtureData> body = null;
            FixtureData fixture = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags matter here: text is read explicitly for polygons and end tags
                // are skipped, so a fixture joins the most recent body and a polygon the most
                // recent fixture.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("body".equals(parser.getName())) {
                    body = new ArrayList<FixtureData>();
                    mBodies.put(parser.getAttributeValue(null, "name"), body);
                } else if ("fixture".equals(parser.getName())) {
                    fixture = new FixtureData();
                    fixture.def.density = Float.parseFloat(parser.getAttributeValue(null, "density"));
                    fixture.def.friction = Float.parseFloat(parser.getAttributeValue(null, "friction"));
                    fixture.def.restitution = Float.parseFloat(parser.getAttributeValue(null, "restitution"));
                    // Integer.decode accepts the 0x prefix, and shortValue keeps the low 16 bits,
                    // so 0xFFFF becomes the short -1, which Box2D treats as every bit set.
                    fixture.def.filter.categoryBits = Integer.decode(parser.getAttributeValue(null, "category")).shortValue();
                    fixture.def.filter.maskBits = Integer.decode(parser.getAttributeValue(null, "mask")).shortValue();
                    body.add(fixture);
                } else if ("polygon".equals(parser.getName())) {
                    // nextText reads the tag's text and moves the parser to its end tag; for "10,0
                    // 0,10 -10,0" the split gives three points and the array becomes [10,0, 0,10,
                    // -10,0].
                    final String[] points = parser.nextText().trim().split("\\s+");
                    final float[] vertices = new float[points.length * 2];
                    for (int i = 0; i < points.length; i++) {
                        final String[] xy = points[i].split(",");
                        vertices[2 * i] = Float.parseFloat(xy[0]);
                        vertices[2 * i + 1] = Float.parseFloat(xy[1]);
                    }
                    fixture.polygons.add(vertices);
                }
            }
            is.close();
        } catch (Exception e) {
            Debug.e(e);
        }
    }

    /** A dynamic body at the sprite's centre with the named body's fixtures. */
    public Body createBody(String name, IEntity sprite, PhysicsWorld world)
    {
        final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The body is placed at the sprite's position, the point its polygon vertices are measured
        // from; dividing by the ratio turns pixels into metres.
        bodyDef.position.set(sprite.getX() / ratio, sprite.getY() / ratio);
        final Body body = world.createBody(bodyDef);
        for (FixtureData fixture : mBodies.get(name)) {
            for (float[] vertices : fixture.polygons) {
                final Vector2[] points = new Vector2[vertices.length / 2];
                for (int i = 0; i < points.length; i++) {
                    // With a ratio of 32, a vertex at 64 px becomes 2 m.
                    points[i] = new Vector2(vertices[2 * i] / ratio, vertices[2 * i + 1] / ratio);
                }
                final PolygonShape shape = new PolygonShape();
                shape.set(points);
                fixture.def.shape = shape;
                // createFixture copies the shape into the fixture, so the temporary shape can be
                // disposed right away; def.shape is overwritten for the next polygon.
                body.createFixture(fixture.def);
                shape.dispose();
            }
        }
        return body;
    }
}
