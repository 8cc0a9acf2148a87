package model;

import com.badlogic.gdx.utils.GdxRuntimeException;

/** Data of a model: its meshes, materials, nodes and animations. */
public class ModelData {
	/** The format version. */
	public final short[] version = new short[2];

	/** The id of the model. */
	public String id;
	/** The meshes of the model. **/
	public final com.badlogic.gdx.utils.Array<MeshData> meshes = new com.badlogic.gdx.utils.Array<>();
	/** The materials of the model. **/
	public final com.badlogic.gdx.utils.Array<Material> materials = new com.badlogic.gdx.utils.Array<>();
	/** The nodes of the model, forming a scene graph. **/
	public final com.badlogic.gdx.utils.Array<ModelNode> nodes = new com.badlogic.gdx.utils.Array<>();
	/** The animations of the model. **/
	public final com.badlogic.gdx.utils.Array<ModelAnimation> animations = new com.badlogic.gdx.utils.Array<>();

	/** @param mesh Adds the mesh, throwing an exception if a mesh with the id already exists */
	public void addMesh (MeshData mesh) {
		// Mesh ids must be unique, and the check runs first, so a duplicate throws before anything
		// is stored. Each call scans every mesh, so n additions cost about n squared comparisons.
		for (MeshData  m : meshes) {
			if (m.id.equals(mesh.id)) throw new GdxRuntimeException("Mesh with id '" + m.id + "' already in model");
		}
		meshes.add(mesh);
	}
}
