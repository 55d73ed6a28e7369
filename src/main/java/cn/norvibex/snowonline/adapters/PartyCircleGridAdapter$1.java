/*
 * Click listener for the grid's trailing "more" cell that opens CircleListActivity using the
 * adapter's context.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.activity.CircleListActivity;

class PartyCircleGridAdapter$1 implements View.OnClickListener
{
	final PartyCircleGridAdapter adapter;

	PartyCircleGridAdapter$1(PartyCircleGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// No extras are attached to the intent.
		final Intent intent = new Intent(adapter.context, CircleListActivity.class);
		adapter.context.startActivity(intent);
	}
}
