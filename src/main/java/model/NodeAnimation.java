package model;

import com.badlogic.gdx.math.d0_2;
import com.badlogic.gdx.math.y_2;

/** A node animation is a sequence of keyframes for a node's translation, rotation and scale. */
public class NodeAnimation {
	/** The id of the node whose transform this node animation animates. **/
	public String nodeId;
	/** The translation keyframes. **/
	public com.badlogic.gdx.utils.b_2<Keyframe<d0_2>> translations;
	/** The rotation keyframes. **/
	public com.badlogic.gdx.utils.b_2<Keyframe<y_2>> rotations;
	/** The scaling keyframes. **/
	public com.badlogic.gdx.utils.b_2<Keyframe<d0_2>> scales;
}
