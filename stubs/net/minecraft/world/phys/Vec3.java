// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
	public final double x, y, z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 subtract(Vec3 other) {
		return new Vec3(x - other.x, y - other.y, z - other.z);
	}

	/** The unit vector in this direction; a zero vector stays zero. */
	public Vec3 normalize() {
		double length = Math.sqrt(x * x + y * y + z * z);
		// Minecraft also gives zero for very short vectors; this stub only for exact zero.
		return length == 0 ? this : new Vec3(x / length, y / length, z / length);
	}

	public double distanceTo(Vec3 other) {
		Vec3 difference = subtract(other);
		return Math.sqrt(difference.x * difference.x + difference.y * difference.y + difference.z * difference.z);
	}
}
