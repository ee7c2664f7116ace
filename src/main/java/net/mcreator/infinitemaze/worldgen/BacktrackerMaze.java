package net.mcreator.infinitemaze.worldgen;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Random;

/**
 * Carves a perfect maze by the recursive backtracker, with an explicit stack. The grid has
 * 2*height+1 rows of 2*width+1 columns, indexed [z][x] and true for a wall; cell (x, z) sits at
 * [2z+1][2x+1]. Every choice comes from rand, so one seed gives one maze.
 */
public class BacktrackerMaze {

	public static boolean[][] generate(int width, int height, Random rand) {
		boolean[][] g = new boolean[2 * height + 1][2 * width + 1];
		for (boolean[] row : g) Arrays.fill(row, true);
		g[1][1] = false;
		Deque<int[]> stack = new ArrayDeque<>(Arrays.asList(new int[][]{{0, 0}}));
		while (!stack.isEmpty()) {
			int x = stack.peek()[0], z = stack.peek()[1], n = 0;
			// The neighbours still walled in are the unvisited ones.
			int[][] unvisited = new int[4][];
			for (int[] c : new int[][]{{x + 1, z}, {x - 1, z}, {x, z + 1}, {x, z - 1}}) {
				if (c[0] >= 0 && c[0] < width && c[1] >= 0 && c[1] < height && g[2 * c[1] + 1][2 * c[0] + 1]) unvisited[n++] = c;
			}
			if (n == 0) {
				stack.pop();
				continue;
			}
			int[] c = unvisited[rand.nextInt(n)];
			// The wall between cells a and b sits at a+b+1.
			g[z + c[1] + 1][x + c[0] + 1] = false;
			g[2 * c[1] + 1][2 * c[0] + 1] = false;
			stack.push(c);
		}
		return g;
	}
}
