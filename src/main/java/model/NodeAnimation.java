package model;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.graphics.g3d.model.data.ModelNodeKeyframe;

/** A node animation is a sequence of keyframes for a node's translation, rotation and scale. */
public class NodeAnimation {
	/** The id of the node whose transform this node animation animates. **/
	public String nodeId;
	/** The translation keyframes. **/
	public com.badlogic.gdx.utils.Array<ModelNodeKeyframe<Vector3>> translations;
	/** The rotation keyframes. **/
	public com.badlogic.gdx.utils.Array<ModelNodeKeyframe<Quaternion>> rotations;
	/** The scaling keyframes. **/
	public com.badlogic.gdx.utils.Array<ModelNodeKeyframe<Vector3>> scales;
}
