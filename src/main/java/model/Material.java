package model;

import com.badlogic.gdx.graphics.g3d.model.data.ModelTexture;

/** A material describes how the surface of an object should be rendered: its colors, shininess, opacity and textures. */
public class Material {

	/** Enumeration of supported shading methods. */
	public static enum ShadingType {
		/**
		 * Declaration order fixes the ordinals, Lambert 0 and Phong 1, so reordering changes any
		 * ordinal-based use.
		 */
		Lambert,
		Phong
	}

	/** The id of the material. **/
	public String id;
	/** Shading type of material. <br/>
	 * Lambert Lambertian shading method.<br/>
	 * Phong Phong shading method. **/
	public ShadingType type;
	/** The ambient color. **/
	public com.badlogic.gdx.graphics.Color ambient;
	/** The diffuse color. **/
	public com.badlogic.gdx.graphics.Color diffuse;
	/** The specular color. **/
	public com.badlogic.gdx.graphics.Color specular;
	/** The emissive color. **/
	public com.badlogic.gdx.graphics.Color emissive;
	/** The reflected color. **/
	public com.badlogic.gdx.graphics.Color reflection;
	/** The shininess. **/
	public float shininess;
	/** The opacity, fully opaque (1) by default. **/
	public float opacity = 1f;
	/** The textures of this material, if any. **/
	public com.badlogic.gdx.utils.Array<ModelTexture> textures;
}
