package com.solleria.bingo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class NuevaPartidaActivity extends Activity implements DrawerOpener,
		TextToSpeech.OnInitListener {

	private int numFichas = 20;

	Handler myHandler;

	ArrayList<Integer> pulsados;
	public ImageButton btnConsultaNumeros;
	public ImageButton btnSiguiente;

	TextToSpeech textToSpeech; /* Componente de text_to_speech */

	private String[] mItemTitles;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private Random rand = new Random();
	private int turno;
	private int numMovimientos;
	private ApplierChain mApplierChain;
	GridView gridview;
	TextView numMostrados;
	TextView txtNumero;
	int movimientosTurnoActual;
	InterstitialAd mInterstitialAd;

	/**
	 * Failure sequence: fallo posts this after 1 s, it shows the correct tile for the current
	 * turn, then meCierro runs 2 s later.
	 */
	private Runnable muestralaCorrecta = new Runnable() {
		public void run() {
			gridview.setAdapter(new ImageAdapter(NuevaPartidaActivity.this,
					pulsados.get(movimientosTurnoActual)));

			myHandler.postDelayed(meCierro, 2000);
		}

	};

	// Create runnable for posting
	private Runnable meCierro = new Runnable() {
		public void run() {
			gridview.setAdapter(new ImageAdapter(NuevaPartidaActivity.this, -1));

			SharedPreferences sharedPref = getSharedPreferences("sharedPref",
					MODE_PRIVATE);
			// The record is kept per mode, e.g. mode 1 uses key "record1"; with the default 0, any
			// positive score is saved the first time.
			String sRecord = "record"
					+ String.valueOf(BolsaGlobal.utilPantallas.modo);
			int record = sharedPref.getInt(sRecord, 0);
			if (numMovimientos > record) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt(sRecord, numMovimientos);
				editor.commit();
				Toast.makeText(
						NuevaPartidaActivity.this,
						NuevaPartidaActivity.this.getString(R.string.record)
								+ ": " + String.valueOf(numMovimientos),
						Toast.LENGTH_SHORT).show();
			}

			Intent intent = new Intent(NuevaPartidaActivity.this,
					PrincipalActivity.class);
			startActivity(intent);

			// Finishing keeps this screen off the back stack once PrincipalActivity is shown.
			finish();

		}
	};

	// Create runnable for posting
	private Runnable desactivaFicha = new Runnable() {
		public void run() {
			gridview.setAdapter(new ImageAdapter(NuevaPartidaActivity.this, -1));
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nueva_partida);
		crearTextToSpeech();
		
		UtilPantallas.context = getApplicationContext();
		numMostrados = (TextView) findViewById(R.id.numMostrados);
		btnSiguiente = (ImageButton) findViewById(R.id.btnSiguiente);
		btnConsultaNumeros = (ImageButton) findViewById(R.id.btnInfo);

		txtNumero = (TextView) findViewById(R.id.txtNumero);
		// Needs numMostrados, txtNumero and both buttons looked up first.
		informacionNuevaPantalla();

		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
		// A loaded ad is shown at once, unless this screen already started the new game without
		// it, and closing it starts a new game.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (!isFinishing())
					mInterstitialAd.show();
			}

			@Override
			public void onAdClosed() {
				startGame();
			}
		});

		myHandler = new Handler();
		// Created here so onResume can enable it.
		mApplierChain = ApplierChain.createFor(this, this);
		mItemTitles = getResources().getStringArray(R.array.items_array);

		// The mode indexes items_array, so it must stay within the array length.
		mTitle = mDrawerTitle = mItemTitles[BolsaGlobal.utilPantallas.modo];

		setTitle(mTitle);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		// set up the drawer's list view with items and click listener

		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, mItemTitles));
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

	}
	
	/** Create textToSpeech for make voice. */
	private void crearTextToSpeech() {
		textToSpeech = new TextToSpeech(this, this);
	}

	private void informacionNuevaPantalla() {
		numMostrados.setText(getString(R.string.txtNum).concat(" ")
				.concat(UtilPantallas.numMostrados.toString()));

		// Every call draws a new number, so each press of Siguiente advances the game by one.
		Integer numero = UtilPantallas.recuperaNuevoNumero();
		txtNumero.setText(numero.toString());

		// Once all numbers are shown the button is hidden and nothing on this screen shows it
		// again.
		if (UtilPantallas.todosNumerosMostrados()) {
			btnSiguiente.setVisibility(View.GONE);
		}

		// Listeners are set again on every refresh, replacing the previous ones.
		btnSiguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Incremented before the refresh so the label shows the new count.
				UtilPantallas.numMostrados++;
				NuevaPartidaActivity.this.actualizarInformacionPantalla();
				reproducirNumero(UtilPantallas.recuperaNuevoNumero());

			}
		});

		btnConsultaNumeros.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(NuevaPartidaActivity.this,
						ConsultarNumActivity.class);
				startActivity(intent);
			}
		});

	}
	//für Text To Speech
	private void reproducirNumero(Integer numero) {
		speak(numero.toString());
	}

	private void actualizarInformacionPantalla() {
		informacionNuevaPantalla();
	}
	
	/**
	 * Text to speech for a message
	 * @param message To say by tts
	 */
	private void speak(String message) {
		// QUEUE_FLUSH drops any number still being spoken.
		textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
		textToSpeech.setSpeechRate(0);//Indica la velocidad en la que se lee el texto, 1 es la velocidad normal; un valor menor lee más lento y uno mayor más rápido.
		textToSpeech.setPitch(0);//Se usa para cambiar el tono de la vos, un valor menor a 1 se vuelve con un tono bajo y uno mayor a 1 dara un tono mas alto.
	}


	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onInit(int status) {
		if ((status == TextToSpeech.LANG_MISSING_DATA)
				| (status == TextToSpeech.LANG_NOT_SUPPORTED))
			Toast.makeText(this, "ERROR LANG_MISSING_DATA | LANG_NOT_SUPPORTED",
					Toast.LENGTH_SHORT).show();
		else
			reproducirNumero(UtilPantallas.recuperaNuevoNumero());
	}

	@Override
	protected void onDestroy() {
		if (textToSpeech != null) {
			textToSpeech.stop();
			textToSpeech.shutdown();
		}

		super.onDestroy();
	}

	public int randInt(int min, int max) {
		// Both bounds are inclusive, e.g. min 1, max 6 gives nextInt(6) + 1, so 1 to 6; max must
		// not be below min.
		return rand.nextInt((max - min) + 1) + min;
	}

	public void fallo() {

		Toast.makeText(this,
				getString(R.string.fallo) + ": " + String.valueOf(numMovimientos),
				Toast.LENGTH_SHORT).show();
		myHandler.postDelayed(muestralaCorrecta, 1000);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Gesture appliers only run while the activity is in the foreground.
		mApplierChain.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplierChain.disable();
	}

	@Override
	public void openDrawer(int where) {
		// Only the left drawer is opened; other gravities are ignored.
		if (where == Gravity.LEFT) {
			// While the drawer is open the title shows the menu text; closeDrawer restores mTitle.
			getActionBar().setTitle(
					getString(R.string.menu));
			invalidateOptionsMenu();

			mDrawerLayout.openDrawer(where);
		}
	}

	@Override
	public void closeDrawer(int where) {
		getActionBar().setTitle(mTitle);
		invalidateOptionsMenu();

		mDrawerLayout.closeDrawer(where);
	}

	@Override
	public boolean isDrawerOpen(int where) {
		// Visible also counts a partly open drawer, so the home button closes one that is
		// mid-slide.
		return mDrawerLayout.isDrawerVisible(where);
	}

	public int getRotation() {
		return getWindowManager().getDefaultDisplay().getRotation();
	}

	/**
	 * Creates the option menu for the current Activity.
	 * 
	 * @param menu
	 *            Object to be created.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/*
	 * Called whenever we call invalidateOptionsMenu()
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Detects when the home button is touched.
	 * 
	 * @param item
	 *            Item that was selected.
	 * @return <code>true</code> for the home button, otherwise the result of
	 *         the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (isDrawerOpen(Gravity.LEFT))
				closeDrawer(Gravity.LEFT);
			else
				openDrawer(Gravity.LEFT);

			return true;

		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState,
			PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	/**
	 * Listener is agreed from the {@link DrawerLayout} to handle the touch on
	 * the drawer menu.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}
	}

	/** Handles the item selected in the drawer menu. */
	private void selectItem(int position) {
		// Highlight the selected item, update the title, and close the drawer

		mDrawerList.setItemChecked(position, true);
		setTitle(mItemTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
		// Drawer positions: 0 clears the shown numbers and returns to the main screen, 1 goes
		// through the ad to a new game, 2 switches to mode 2 and opens the number list.
		switch (position) {
		case 0:
			BolsaGlobal.utilPantallas.borrarNumMostrados();
			Intent intent = new Intent(this, PrincipalActivity.class);
			startActivity(intent);
			finish();
			break;
		case 1:
			// Skips a new request while one is pending or already loaded.
			if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
				AdRequest adRequest = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
			}
			// If the ad is not loaded yet, the game starts at once without waiting for it.
			showInterstitial();
			break;
		case 2:
			BolsaGlobal.utilPantallas.modo = 2;
			Intent i = new Intent(this, ConsultarNumActivity.class);
			startActivity(i);
			finish();
			break;

		}

	}

	private void startGame() {
		// A new game always uses mode 1, reinitializes state and relaunches this activity,
		// finishing the current instance.
		BolsaGlobal.utilPantallas.modo = 1;
		BolsaGlobal.utilPantallas.inicializa();
		Intent intent = new Intent(this, NuevaPartidaActivity.class);
		startActivity(intent);
		finish();
	}

	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			startGame();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Kept in mTitle so closing the drawer restores the last title set.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
