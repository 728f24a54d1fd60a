package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for the 2D engine's TMXLoader: reads a TMX asset with the platform's XmlPullParser (map, layers,
 * object groups, objects and their properties). Tilesets and tiles are skipped, as nothing draws.
 */
public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture and vertex-buffer managers are ignored because no tileset textures are made,
	 * while AndEngine's loader uses them.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			return parse(parser);
		} catch (final IOException | XmlPullParserException e) {
			throw new TMXLoadException(e);
		}
	}

	private static TMXTiledMap parse(final XmlPullParser pParser) throws IOException, XmlPullParserException {
		final ArrayList<String> open = new ArrayList<String>();
		TMXTiledMap map = null;
		TMXObjectGroup group = null;
		TMXObject object = null;
		for (int event = pParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = pParser.next()) {
			if (event == XmlPullParser.END_TAG) {
				open.remove(open.size() - 1);
				continue;
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			final String tag = pParser.getName();
			if (tag.equals("map")) {
				map = new TMXTiledMap(intAttr(pParser, "width"), intAttr(pParser, "height"), intAttr(pParser, "tilewidth"), intAttr(pParser, "tileheight"));
			} else if (tag.equals("layer")) {
				map.getTMXLayers().add(new TMXLayer(map));
			} else if (tag.equals("objectgroup")) {
				group = new TMXObjectGroup();
				map.getTMXObjectGroups().add(group);
			} else if (tag.equals("object")) {
				object = new TMXObject(intAttr(pParser, "x"), intAttr(pParser, "y"), intAttr(pParser, "width"), intAttr(pParser, "height"));
				group.getTMXObjects().add(object);
			} else if (tag.equals("property")) {
				final String name = pParser.getAttributeValue(null, "name");
				final String value = pParser.getAttributeValue(null, "value");
				// Properties of the map, layers and tiles are dropped here, while AndEngine keeps
				// them as well.
				final String owner = open.get(open.size() - 2);
				if (owner.equals("objectgroup")) {
					group.getTMXObjectGroupProperties().add(new TMXObjectGroupProperty(name, value));
				} else if (owner.equals("object")) {
					object.getTMXObjectProperties().add(new TMXObjectProperty(name, value));
				}
			}
			open.add(tag);
		}
		return map;
	}

	private static int intAttr(final XmlPullParser pParser, final String pName) {
		final String value = pParser.getAttributeValue(null, pName);
		// A missing attribute reads as 0 here, while AndEngine's loader throws for required ones
		// such as the map's size.
		return value == null ? 0 : Math.round(Float.parseFloat(value));
	}
}
