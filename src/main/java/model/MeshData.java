package model;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMeshPart;

/** Class containing data of a mesh, describing all the vertices and how to connect them into a shape.
 * @see ModelData */
public class MeshData {
	/** The id of the mesh. **/
	public String id;
	/** The vertex attributes of the mesh. **/
	public VertexAttribute[] attributes;
	/** The vertices of the mesh, structure according to the vertex attributes. **/
	public float[] vertices;
	/** The {@link ModelMeshPart} instances this mesh is composed of. **/
	public ModelMeshPart[] parts;
}
