/*
 * Shows one gallery group's pictures as a large image above a horizontal thumbnail strip, both fed
 * from the comma-separated picture list of the parcelable extra "image". The "position" extra
 * (default 0) chooses the picture loaded first and the thumbnail the strip scrolls to. Tapping the
 * large image asks for confirmation and then writes the bitmap it currently shows into the
 * device's MediaStore. onItemClicked loads another index of the same list into the large view,
 * reusing the image loader created in onCreate.
 */
package com.calsato.social;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.GalleryImageViewAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class GalleryImagesActivity extends AppCompatActivity {
	/**
	 * Read in onCreate before any view is filled. getGalleryPicture is split on commas each time a
	 * picture is needed, so every index means a position in that split. For "a.jpg,b.jpg,c.jpg",
	 * index 1 is "b.jpg".
	 */
	private GalleryImageListBean image;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private RecyclerView recyclerView;
	private String ImagePath;
	private TextView txtGroupName, txtImagesCount;
	private ImageView ivFullImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_image_activity);
		generalHelper = new GeneralHelper(this);
		image = getIntent().getParcelableExtra("image");
		imageLoader = new ImageLoader(this);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Color.parseColor throws IllegalArgumentException if the stored "event_color" value is
		// not a colour string it accepts, such as "#RRGGBB".
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

		// Window.setStatusBarColor only exists from Lollipop (API 21), so the whole block is
		// skipped on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// transparent status bar, layout drawn behind it
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setStatusBarColor(Color.TRANSPARENT);
			w.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		ivFullImage = (ImageView) findViewById(R.id.ivFullImage);

		txtGroupName = (TextView) findViewById(R.id.txtGroupName);
		txtGroupName.setTypeface(typeFace1);
		txtImagesCount = (TextView) findViewById(R.id.txtImagesCount);
		txtImagesCount.setTypeface(typeFace1);

		txtGroupName.setText(image.getGroupName());
		// The count is the length of the split. String.split drops trailing empty pieces, so
		// "a,b," counts 2 images, while "a,b,c" counts 3.
		txtImagesCount.setText(image.getGalleryPicture().split(",").length + " images");

		// The URL is the full-image base URL followed by the file name at the starting index. For
		// example, position 1 of "a.jpg,b.jpg" appends "b.jpg".
		imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL
				+ image.getGalleryPicture().split(",")[getIntent().getIntExtra("position", 0)], ivFullImage, false,
				new ProgressBar(GalleryImagesActivity.this), false, R.drawable.no_gallery_icon);

		ivFullImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(GalleryImagesActivity.this,
						R.style.AppCompatAlertDialogStyle);
				builder.setTitle("Confirmation");
				builder.setMessage("Are you sure you want to save the image");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Saves whatever bitmap the view holds at the moment OK is pressed, under
						// the title "new_picture".
						BitmapDrawable drawable = (BitmapDrawable) ivFullImage.getDrawable();
						Bitmap bitmap = drawable.getBitmap();
						MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture",
								"Convention image");
						Toast.makeText(GalleryImagesActivity.this, "Saved successfully", Toast.LENGTH_LONG).show();
					}
				});
				builder.setNegativeButton("Cancel", null);
				builder.show();

			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

		// The adapter gets the same split array, so its item positions line up with the indices
		// onItemClicked works with.
		GalleryImageViewAdapter adapter = new GalleryImageViewAdapter(this,
				image.getGalleryPicture().split(","));
		
		recyclerView.setAdapter(adapter);
		
		// Brings the starting thumbnail into view to match the large image loaded above.
		recyclerView.smoothScrollToPosition(getIntent().getIntExtra("position", 0));

	}



	/**
	 * Clears the loader's cache and hints a garbage collection before loading. It then fetches the
	 * picture at the given index using the same URL pattern and arguments as the first load in
	 * onCreate.
	 */
	public void onItemClicked(int position) {
		imageLoader.clearCache();
		System.gc();
		imageLoader.DisplayImage(
				UtilityEventApp.URL_GALLERY_IMAGE_FULL + image.getGalleryPicture().split(",")[position], ivFullImage,
				false, new ProgressBar(GalleryImagesActivity.this), false, R.drawable.no_gallery_icon);

	}

	
}
