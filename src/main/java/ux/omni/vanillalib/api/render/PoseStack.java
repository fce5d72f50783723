package ux.omni.vanillalib.api.render;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;
import org.joml.Vector3f;

public class PoseStack {
	private final List<Pose> poses = new ArrayList<>();

	/**
	 * Index of the current pose; entries past it are kept and reused by later pushes to avoid
	 * allocation.
	 */
	private int lastIndex;

	public PoseStack() {
		poses.add(new Pose());
	}

	/** @see Matrix4f#translate(float, float, float) */
	public void translate(float x, float y, float z) {
		last().pose.translate(x, y, z);
	}

	/** @see Matrix4f#scale(float, float, float) */
	public void scale(float x, float y, float z) {
		last().pose.scale(x, y, z);
		// Uneven scaling inverts the factors on the normal matrix so normals stay perpendicular; a
		// zero factor yields infinity here. A uniform negative scale flips the normals.
		if (x != y || y != z) last().normal.scale(1 / x, 1 / y, 1 / z);
		else if (x < 0) last().normal.scale(-1);
	}

	/** @see Matrix4f#rotate(Quaternionfc) */
	public void rotate(Quaternionfc quaternion) {
		last().pose.rotate(quaternion);
		last().normal.rotate(quaternion);
	}

	/** Pushes the current matrices onto the pose stack. */
	public void pushPose() {
		Pose lastPose = last();
		// The new top starts as a copy of the previous pose, so changes after a push are undone by
		// the matching pop.
		lastIndex++;
		if (lastIndex >= poses.size()) {
			poses.add(new Pose(new Matrix4f(lastPose.pose), new Matrix3f(lastPose.normal)));
		} else {
			poses.get(lastIndex).set(lastPose);
		}
	}

	/**
	 * Pops the current matrices off of the pose stack.
	 * @throws java.util.NoSuchElementException if only the base pose is left.
	 */
	public void popPose() {
		// The base pose can never be popped.
		if (lastIndex == 0) throw new NoSuchElementException();
		lastIndex--;
	}

	/** Gets the current pose on the stack. */
	public Pose last() {
		return poses.get(lastIndex);
	}

	public static final class Pose {
		/** The current transformation applied to vertex positions. */
		public final Matrix4f pose;

		/** The current transformation applied to vertex normals. */
		public final Matrix3f normal;

		public Pose() {
			pose = new Matrix4f();
			normal = new Matrix3f();
		}

		public Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		/**
		 * Copies values into this pose's own matrices so reused entries never share matrices with
		 * another pose.
		 */
		public void set(Pose other) {
			pose.set(other.pose);
			normal.set(other.normal);
		}

		/**
		 * Multiplies the given vector ({@code x}, {@code y}, {@code z})
		 * by the {@link #normal normal} matrix and normalizes the result.
		 */
		public Vector3f transformNormal(float x, float y, float z, Vector3f dest) {
			return normal.transform(x, y, z, dest).normalize();
		}
	}
}
