package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Stand-in for the 2D engine's ITextureAtlasBuilder: fits an atlas's sources inside it. */
public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> {
	/**
	 * Takes a plain list of sources; AndEngine's build takes source-and-callback pairs.
	 */
	void build(T pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(String pMessage) {
			super(pMessage);
		}
	}
}
