// Stand-in for Fabric API's FabricCreativeModeTabOutput: keeps the stacks a tab is given.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class FabricCreativeModeTabOutput {
	private final CreativeModeTab.ItemDisplayParameters context;
	public final List<ItemStack> stacks = new ArrayList<>();

	public FabricCreativeModeTabOutput(CreativeModeTab.ItemDisplayParameters context) {
		this.context = context;
	}

	public CreativeModeTab.ItemDisplayParameters getContext() {
		return context;
	}

	public void accept(ItemStack stack) {
		stacks.add(stack);
	}
}
