package model;

/** An animation of a model, made of one animation per node. */
public class ModelAnimation {
	/**
	 * The id stays null until set, while nodeAnimations starts empty rather than null.
	 */
	public String id;
	public com.badlogic.gdx.utils.Array<NodeAnimation> nodeAnimations = new com.badlogic.gdx.utils.Array<>();
}
