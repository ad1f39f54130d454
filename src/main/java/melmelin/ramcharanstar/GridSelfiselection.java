/*
 * Shows a grid of six image tiles rendered by GridViewAdapter. Each tile is a map with a drawable
 * under "image" and a label under "text1". Tapping a tile opens CameraOpeningCode with the tile's
 * index in the "pos" extra, so the order in which tiles are added fixes which index each one
 * sends.
 */
package melmelin.ramcharanstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GridSelfiselection extends AppCompatActivity {
    GridView gv;
    Toolbar toolbar;
    GridViewAdapter gridViewAdapter;
    /**
     * List order is grid order: the first tile (normal1) sends pos 0 and the last (normal6) sends
     * pos 5.
     */
    ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selfi_grid_view);
        toolbar = (Toolbar) findViewById(R.id.selfietoolbar);
        setSupportActionBar(toolbar);

        // back_fm is looked up in the activity layout rather than through the toolbar, and it
        // simply closes this screen.
        findViewById(R.id.back_fm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView gtitle=(TextView)findViewById(R.id.gallerytitle);
        gtitle.setText("Selfie with RC");

        // Each map stores the drawable's resource id as an Integer; the adapter must read it back
        // under the same "image" and "text1" keys.
        HashMap<String,Object> map2=new HashMap<>();
        map2.put("image", R.drawable.normal1);
        map2.put("text1", "Music");
        items.add(map2);
        HashMap<String,Object> map3=new HashMap<>();
        map3.put("image", R.drawable.normal2);
        map3.put("text1", "Interviews");
        items.add(map3);
        HashMap<String,Object> map4=new HashMap<>();
        map4.put("image", R.drawable.normal3);
        map4.put("text1", "Videos");
        items.add(map4);
        HashMap<String,Object> map5=new HashMap<>();
        map5.put("image", R.drawable.normal4);
        map5.put("text1", "Gallery");
        items.add(map5);
        HashMap<String,Object> map7=new HashMap<>();
        map7.put("image", R.drawable.normal5);
        map7.put("text1", "Biography");
        items.add(map7);
        HashMap<String,Object> map8=new HashMap<>();
        map8.put("image", R.drawable.normal6);
        map8.put("text1", "Social Media");
        items.add(map8);
        gv= (GridView) findViewById(R.id.ramselfi_grid);
        gridViewAdapter=new GridViewAdapter(GridSelfiselection.this,items);
        gv.setAdapter(gridViewAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it=new Intent(GridSelfiselection.this,CameraOpeningCode.class);
                // position is the grid index, 0 to 5 here, matching the add order above.
                it.putExtra("pos",position);
                startActivity(it);
            }
        });


    }

}
