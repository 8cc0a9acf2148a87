package model;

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
	public com.badlogic.gdx.graphics.b_2 ambient;
	/** The diffuse color. **/
	public com.badlogic.gdx.graphics.b_2 diffuse;
	/** The specular color. **/
	public com.badlogic.gdx.graphics.b_2 specular;
	/** The emissive color. **/
	public com.badlogic.gdx.graphics.b_2 emissive;
	/** The reflected color. **/
	public com.badlogic.gdx.graphics.b_2 reflection;
	/** The shininess. **/
	public float shininess;
	/** The opacity, fully opaque (1) by default. **/
	public float opacity = 1f;
	/** The textures of this material, if any. **/
	public com.badlogic.gdx.utils.b_2<TextureDescriptor> textures;
}
