package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/** Stand-in for the 2D engine's BuildableBitmapTextureAtlas: collects sources; build() packs them or throws. */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) { super(pTextureManager, pWidth, pHeight, pTextureOptions); }
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource) { mSources.add(pSource); }

	public BuildableBitmapTextureAtlas build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pBuilder) throws TextureAtlasBuilderException {
		// Sources stay listed after building here, so a later build packs them again, while
		// AndEngine's atlas clears them once they are placed.
		pBuilder.build(this, mSources);
		return this;
	}
}
