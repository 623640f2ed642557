/*
 * Adapter rows get a background drawable chosen by their place in the list, giving top, middle,
 * bottom and single-row shapes for grouped panels. getView lets ContextListAdapter build the row
 * and then only replaces its background.
 */
package com.talribex.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class GroupedBackgroundAdapter extends ContextListAdapter
{
	private int		defaultBackground		= R.drawable.dash_list_selector_holo_light_000;
	private int		firstBackground			= R.drawable.selector_panel_list_top_000;
	private int		lastBackground			= R.drawable.selector_panel_list_bottom_000;
	private int		middleBackground		= R.drawable.selector_panel_list_middle_000;
	private int		singleBackground		= R.drawable.selector_panel_list_single_000;
	private boolean	stretched;
	private int		stretchedFirstBackground	= R.drawable.selector_panel_list_top_when_stretched_000;
	private int		stretchedMiddleBackground	= R.drawable.selector_panel_list_middle_when_stretched_000;
	private int		styleMode					= 0;
	private int		sizeLimit					= 3;


	public GroupedBackgroundAdapter(final Context context)
	{
		super(context);
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View rc = null;


		rc = super.getView(position, convertView, parent);

		if(rc != null)
		{
			// With the initial styleMode of 0, this default branch is taken for every row.
			if((styleMode == 0) || (sizeLimit == 0))
			{
				rc.setBackgroundResource(defaultBackground);
			}
			else
			{
				// In stretched mode only row 0 differs, and every later row, the last one
				// included, uses the stretched middle drawable.
				if(stretched)
				{
					if(position == 0)
					{
						rc.setBackgroundResource(stretchedFirstBackground);
					}
					else
					{
						rc.setBackgroundResource(stretchedMiddleBackground);
					}
				}
				else
				{
					// Example with 3 rows: position 0 gets firstBackground, 1 gets
					// middleBackground and 2 (count - 1) gets lastBackground. With 1 row, position
					// 0 gets singleBackground.
					if(position == 0)
					{
						if(super.getCount() == 1)
						{
							rc.setBackgroundResource(singleBackground);
						}
						else
						{
							rc.setBackgroundResource(firstBackground);
						}
					}
					else
					{
						if(position == (super.getCount() - 1))
						{
							rc.setBackgroundResource(lastBackground);
						}
						else
						{
							rc.setBackgroundResource(middleBackground);
						}
					}
				}
			}
		}

		return(rc);
	}
}
