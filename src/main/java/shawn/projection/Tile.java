/*
 * Tile column/row pair, with helpers that build paths into a folder layout that groups tiles by
 * eight.
 */
package shawn.projection;

/**
 * 分块号
 */
public class Tile {
	public int x;
	public int y;
	public Tile(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	/**
	 * CN分幅目录：每级的分块按8×8组成一幅，目录为 level/meshX-meshY
	 */
	public static String getCNMeshPath(int level, int tileX, int tileY)
	{
		// Example: level 4, tile (7, 8) gives "4/0-1", and tile (8, 8) gives "4/1-1".
		return level + "/" + tileX / 8 + "-" + tileY / 8;
	}
	/**
	 * CN分幅中的文件名：tileX-tileY.png
	 */
	public static String getCNMeshFile(int level, int tileX, int tileY)
	{
		return tileX + "-" + tileY + ".png";
	}
}
