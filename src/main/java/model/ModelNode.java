package model;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Quaternion;

/** A node of the model's scene graph. It may have parts and child nodes. */
public class ModelNode {
	/** The node id. **/
	public String id;
	/** The translation of the node. **/
	public Vector3 translation;
	/** The rotation of the node. **/
	public Quaternion rotation;
	/** The scale of the node. **/
	public Vector3 scale;
	/** The id of the mesh that has a shape in this node. **/
	public String meshId;
	/** The {@link NodePart} instances this node is composed of. **/
	public NodePart[] parts;
	/** The children of this node. **/
	public ModelNode[] children;
}
