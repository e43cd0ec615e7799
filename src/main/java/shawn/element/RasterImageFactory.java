/*
 * Loads 256-pixel tile PNGs from a source directory, keeps decoded tiles in a shared list cache,
 * and stitches the tiles that cover a view into one image. buildImage and buildCNImage project the
 * view centre to pixels, derive the view corners and their corner tiles, then draw every tile in
 * that range at its pixel offset. They differ only in the loader: getImage builds a level/x-y.png
 * path, while getCNImage takes its path from Tile. Both loaders read and fill the same cache, and
 * each build trims it back to capacity with controlCacheSize only after all its tiles are drawn.
 */
package shawn.element;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

import shawn.projection.LonLatPoint;
import shawn.projection.PixelPoint;
import shawn.projection.Projection;
import shawn.projection.Tile;

public class RasterImageFactory {
	/**
	 * Enforced only when controlCacheSize runs at the end of a build, so one large view can push
	 * the cache above 100 until then.
	 */
	private static final int cacheSize = 100;//缓存的存储容量
	private String srcDir;
	/**
	 * Kept in load order; cache hits don't reorder entries, so trimming drops the earliest loaded
	 * tiles, not the least recently used.
	 */
	private ArrayList<RasterImage> cacheImages;
	public RasterImageFactory(String srcDir) 
	{
		this.srcDir = srcDir;
		cacheImages = new ArrayList<RasterImage>();
	}
	public void clear()
	{
		cacheImages.clear();
	}
	/**
	 * 控制缓存图片集合的最大容量
	 */
	public void controlCacheSize() 
	{
		// Zero or negative while under capacity, so nothing is removed; with 130 entries n is 30
		// and index 0 is removed 30 times, leaving the 100 newest.
		int n = cacheImages.size() - cacheSize;
		for (int i = 0; i < n; i++) 
		{
			cacheImages.remove(0);		
		}
	}
	/**
	 * 获得制定级别分块号的图片对象
	 * @param level 级别
	 * @param tileX 分块号
	 * @param tileY 分块号
	 * @return 图片对象
	 */
	public BufferedImage getImage(int level, int tileX, int tileY)
	{
		//判断缓存中是否有该图片，若有，直接返回缓存中的图片
		BufferedImage img = null;
		// Linear scan that stops at the first entry with equal level and tile numbers.
		for (int i = 0; i < cacheImages.size(); i++) {
			if (cacheImages.get(i).level == level 
					&& cacheImages.get(i).tileX == tileX
					&& cacheImages.get(i).tileY == tileY) 
			{
				img = cacheImages.get(i).image;
				break;
			}
		}
		//如果缓存中没有该图片，则从文件系统中读进来,然后放入缓存中
		if (img == null) 
		{
			String fileName = null;
			try 
			{	
				// For example level 12, tile 3371,1552 reads srcDir/12/3371-1552.png.
				fileName = srcDir + "/" + level + "/" + tileX + "-" + tileY + ".png";
				img = ImageIO.read(new File(fileName));
				// Added only after a read that threw nothing; a failed read isn't cached, so that
				// tile is tried from disk again on every call.
				cacheImages.add(new RasterImage(level, tileX, tileY, img));

			} 
			catch(IIOException e)
			{
				//图片无法读取时返回空
			}
			catch (IOException e) 
			{
				// Other I/O or runtime failures are printed and the method still returns null.
				e.printStackTrace();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return img;
	}
	/**
	 * 获得制定级别分块号的图片对象
	 * @param level 级别
	 * @param tileX 分块号
	 * @param tileY 分块号
	 * @return 图片对象
	 */
	public BufferedImage getCNImage(int level, int tileX, int tileY)
	{
		//判断缓存中是否有该图片，若有，直接返回缓存中的图片
		BufferedImage img = null;
		// Same cache as getImage, so an entry loaded by either method satisfies both for equal
		// level and tile numbers.
		for (int i = 0; i < cacheImages.size(); i++) {
			if (cacheImages.get(i).level == level 
					&& cacheImages.get(i).tileX == tileX
					&& cacheImages.get(i).tileY == tileY) 
			{
				img = cacheImages.get(i).image;
				break;
			}
		}
		//如果缓存中没有该图片，则从文件系统中读进来,然后放入缓存中
		if (img == null) 
		{
			String fileName = null;
			try 
			{	
				// Directory and file name both come from Tile, computed from the same level and
				// tile numbers.
				fileName = srcDir + "/" + Tile.getCNMeshPath(level, tileX, tileY)+ "/" + Tile.getCNMeshFile(level, tileX, tileY);
				img = ImageIO.read(new File(fileName));
				cacheImages.add(new RasterImage(level, tileX, tileY, img));

			} 
			catch(IIOException e)
			{
				//图片无法读取时返回空
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return img;
	}
	
	/**
	 * 构造图片
	 * @param pj 投影类型
	 * @param level 级别
	 * @param llCenter 地图中心点
	 * @param dstWidth 地图宽度
	 * @param dstHeight 地图高度
	 * @param showGridLine 是否显示图片分块
	 * @return 构造好的图片
	 */
	public BufferedImage buildImage(Projection pj,int level,LonLatPoint llCenter, int dstWidth,int dstHeight, boolean showGridLine)
	{
		//新建显示图片
		BufferedImage dstImg =   new BufferedImage(dstWidth,dstHeight, BufferedImage.TYPE_INT_ARGB);			
		Graphics2D g2 = dstImg.createGraphics();
		
		//构造地图范围
		PixelPoint pCenter = pj.lonlatToPixel(llCenter,level);
		// Corners are centre plus or minus half the view size, with integer division; a width of
		// 801 gives 400 pixels on each side.
		PixelPoint pUpperLeft = new PixelPoint(pCenter.x - dstWidth / 2, pCenter.y - dstHeight / 2);
		PixelPoint pLowerRight = new PixelPoint(pCenter.x + dstWidth / 2, pCenter.y + dstHeight / 2);
		LonLatPoint llUpperLeft = pj.pixelToLonLat(pUpperLeft, level);
		LonLatPoint llLowerRight = pj.pixelToLonLat(pLowerRight, level);
		// The two corner tiles bound the tile range drawn below.
		Tile tUpperLeft = pj.lonlatToTile(llUpperLeft,level);
		Tile tLowerRight = pj.lonlatToTile(llLowerRight,level);
		PixelPoint ulOftUL = pj.upperLeftOfTile(tUpperLeft, level);
		int pixelOffsetWidth = (int)(ulOftUL.x - pUpperLeft.x);
		// Pixel position of the first tile's upper-left corner inside the output; if that tile
		// starts at x 1024 and the view at 1100, it is drawn at -76 and its left part is clipped.
		int pixelOffsetHeight =(int)(ulOftUL.y - pUpperLeft.y);
		
		//构造显示图片
		int yFactor = 0;//表示y方向的因子
		// Only a projection named exactly "Google" counts tile Y upward down the screen; any other
		// name counts it the other way.
		if (pj.getName().equals("Google"))//Google地图从上到下编号增大
		{
			yFactor = 1;
		}
		else //其他地图从上到下编号减小
		{
			yFactor = -1;		
		}
		int tileX = 0;	
		int tileY = 0;
		//Tile分块范围从行到列增加
		int tNumX = tLowerRight.x - tUpperLeft.x + 1;
		// Google tiles 10 to 12 give 3 rows; elsewhere an upper tile 12 and a lower tile 10 give
		// -1*(10-12)+1 = 3.
		int tNumY = yFactor * (tLowerRight.y - tUpperLeft.y) + 1;
		
		// Overwritten by the first getImage result; only its declared type matters.
		BufferedImage tile = new BufferedImage(256,256, BufferedImage.TYPE_INT_ARGB);	
		for (int i = 0; i < tNumX; i++) 
		{
			for (int j = 0; j < tNumY; j++) 
			{
				tileX = tUpperLeft.x + i;
				// Row j is always drawn 256*j pixels lower; yFactor only changes which tile number
				// is fetched, for example 12, 11, 10 for non-Google maps.
				tileY = tUpperLeft.y + yFactor * j;
				tile = getImage(level, tileX, tileY);
				// A missing tile leaves a transparent square in the output.
				if (tile != null) g2.drawImage(tile, pixelOffsetWidth + 256 * i, pixelOffsetHeight + 256 * j, 256, 256,null);
				if (showGridLine) 
				{
					// Yellow outlines are drawn for every cell, including cells whose tile failed
					// to load.
					g2.setColor(new Color(255,255,0));
					g2.drawRect(pixelOffsetWidth + 256 * i, pixelOffsetHeight + 256 * j, 256 ,256);
				}							
			}
		}
		//控制缓存大小
		controlCacheSize();
		return dstImg;
	}
	
	/**
	 * 构造图片
	 * @param pj 投影类型
	 * @param level 级别
	 * @param llCenter 地图中心点
	 * @param dstWidth 地图宽度
	 * @param dstHeight 地图高度
	 * @param showGridLine 是否显示图片分块
	 * @return 构造好的图片
	 */
	public BufferedImage buildCNImage(Projection pj,int level,LonLatPoint llCenter, int dstWidth,int dstHeight, boolean showGridLine)
	{
		//新建显示图片
		BufferedImage dstImg =   new BufferedImage(dstWidth,dstHeight, BufferedImage.TYPE_INT_ARGB);			
		Graphics2D g2 = dstImg.createGraphics();
		
		//构造地图范围
		PixelPoint pCenter = pj.lonlatToPixel(llCenter,level);
		PixelPoint pUpperLeft = new PixelPoint(pCenter.x - dstWidth / 2, pCenter.y - dstHeight / 2);
		PixelPoint pLowerRight = new PixelPoint(pCenter.x + dstWidth / 2, pCenter.y + dstHeight / 2);
		LonLatPoint llUpperLeft = pj.pixelToLonLat(pUpperLeft, level);
		LonLatPoint llLowerRight = pj.pixelToLonLat(pLowerRight, level);
		Tile tUpperLeft = pj.lonlatToTile(llUpperLeft,level);
		Tile tLowerRight = pj.lonlatToTile(llLowerRight,level);
		PixelPoint ulOftUL = pj.upperLeftOfTile(tUpperLeft, level);
		int pixelOffsetWidth = (int)(ulOftUL.x - pUpperLeft.x);
		int pixelOffsetHeight =(int)(ulOftUL.y - pUpperLeft.y);
		
		//构造显示图片
		int yFactor = 0;//表示y方向的因子
		if (pj.getName().equals("Google"))//Google地图从上到下编号增大
		{
			yFactor = 1;
		}
		else //其他地图从上到下编号减小
		{
			yFactor = -1;		
		}
		int tileX = 0;	
		int tileY = 0;
		//Tile分块范围从行到列增加
		int tNumX = tLowerRight.x - tUpperLeft.x + 1;
		int tNumY = yFactor * (tLowerRight.y - tUpperLeft.y) + 1;
		
		BufferedImage tile = new BufferedImage(256,256, BufferedImage.TYPE_INT_ARGB);	
		for (int i = 0; i < tNumX; i++) 
		{
			for (int j = 0; j < tNumY; j++) 
			{
				tileX = tUpperLeft.x + i;
				tileY = tUpperLeft.y + yFactor * j;
				// Same layout as buildImage; only the tile loader differs.
				tile = getCNImage(level, tileX, tileY);
				if (tile != null) g2.drawImage(tile, pixelOffsetWidth + 256 * i, pixelOffsetHeight + 256 * j, 256, 256,null);
				if (showGridLine) 
				{
					g2.setColor(new Color(255,255,0));
					g2.drawRect(pixelOffsetWidth + 256 * i, pixelOffsetHeight + 256 * j, 256 ,256);
				}							
			}
		}
		//控制缓存大小
		controlCacheSize();
		return dstImg;
	}
}
