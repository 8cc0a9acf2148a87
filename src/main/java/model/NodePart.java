package model;

import com.badlogic.gdx.math.Matrix4;

/** A node part refers to a mesh part and a material, and holds the bone transforms and UV mapping to apply.
 * @see ModelNode */
public class NodePart {
	/** The id of the mesh part this NodePart makes use of. **/
	public String meshPartId;
	/** The id of the {@link Material} this NodePart makes use of. **/
	public String materialId;
	/** The bone transformations as a map between the bone's node id and the bone transform. **/
	public com.badlogic.gdx.utils.ArrayMap<String, Matrix4> bones;
	/** The UV mapping index for each texture. **/
	public int[][] uvMapping;
}
