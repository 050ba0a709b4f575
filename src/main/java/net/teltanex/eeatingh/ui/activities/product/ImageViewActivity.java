package net.teltanex.eeatingh.ui.activities.product;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

import net.teltanex.eeatingh.R;

/**
 * Shows a product photo full screen. The "IMAGE" extra is the photo's URL and "IMAGE_TITLE" the
 * toolbar title; the photo is the shared element "product_image" of the opening transition.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("IMAGE_TITLE"));

        ImageView imageView = findViewById(R.id.image_zoom);
        ViewCompat.setTransitionName(imageView, "product_image");
        Picasso.get().load(getIntent().getStringExtra("IMAGE")).placeholder(R.drawable.ic_launcher).into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
