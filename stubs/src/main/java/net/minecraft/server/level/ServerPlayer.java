// Stand-in for Minecraft.
package net.minecraft.server.level;

public class ServerPlayer {

	private ServerLevel level;
	private double x, y, z;

	public ServerPlayer(ServerLevel level) { this.level = level; }

	public ServerLevel level() { return level; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	/**
	 * Always 0 here; Minecraft returns the player's facing.
	 */
	public float getYRot() { return 0; }
	public float getXRot() { return 0; }

	// The level generates the chunk that the player lands in.
	public boolean teleportTo(ServerLevel level, double x, double y, double z, java.util.Set<?> relatives, float yRot, float xRot, boolean setCamera) {
		this.level = level;
		this.x = x; this.y = y; this.z = z;
		level.getChunk((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
		return true;
	}
}
